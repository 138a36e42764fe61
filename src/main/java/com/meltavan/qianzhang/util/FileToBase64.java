/*
 * Reads a whole file into Base64 text and writes Base64 text back out as a file, both through
 * StringBase64Util.
 */
package com.meltavan.qianzhang.util;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Files to and from Base64 text.
 */
public class FileToBase64 {

    /**
     * 将文件转成base64字符串
     */
    public static String encodeBase64File(String path) throws Exception {
        // Files.readAllBytes loads the whole file into memory, so file size is bounded by the
        // heap.
        return new String(StringBase64Util.encode(Files.readAllBytes(Paths.get(path))), "UTF-8");
    }

    /**
     * 将base64字符解码保存文件
     */
    public static void decoderBase64File(String base64Code, String targetPath) throws Exception {
        // Files.write with no options creates the target file or truncates an existing one.
        Files.write(Paths.get(targetPath), StringBase64Util.decodeToByte(base64Code));
    }
}
