/*
 * Handles the signing service's replies and files. jieXiQianZhangReturn turns an HTTP reply into a
 * QianZhangReturn, taking the code, the Base64 message and, on success, the PDF bytes and URL from
 * XML carried escaped inside a return element. getFaPiaoElementFromXml reads a GBK invoice XML
 * file and returns its REQUEST_COMMON_FPKJ element, and savePdf downloads a PDF from a URL into a
 * folder. Both parsers have external entities and external DTD loading switched off before
 * reading.
 */
package com.meltavan.qianzhang.util;

import com.meltavan.qianzhang.dyp.QzMessageUtil;
import com.meltavan.qianzhang.entity.Hc;
import com.meltavan.qianzhang.entity.QianZhangReturn;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class QianZhangHandleDataUtil {

    /**
     * A non-200 status yields code "10000"; any exception while cutting or parsing yields code
     * "1000" with the exception text, so the method itself does not throw.
     */
    public static QianZhangReturn jieXiQianZhangReturn(Hc response, String qzXml) {
        try {
            QianZhangReturn qianZhangReturn;
            if(response.getStatus() == 200) {
                // The payload arrives entity-escaped inside <return>. It is unescaped first so the
                // inner XML can be cut out and parsed. "&#xD;" carriage returns are dropped.
                String responseXml = response.getRespon().replace("&lt;", "<").replace("&gt;", ">").replace("&#xD;", "").replace("&quot;", "\"");
                // 8 is the length of "<return>"; if "</return>" is absent, indexOf gives -1 and
                // substring throws, which ends in code "1000".
                responseXml = responseXml.substring(responseXml.indexOf("<return>") + 8, responseXml.indexOf("</return>"));
                SAXReader sax = new SAXReader();
                //禁止解析外部实体
                sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document xmlDoc = sax.read(new ByteArrayInputStream(responseXml.getBytes("UTF-8")));
                Element root = xmlDoc.getRootElement();
                Element returnStateInfo = root.element("returnStateInfo");
                String returnCode = returnStateInfo.element("returnCode").getText();
                String returnMessage = returnStateInfo.element("returnMessage").getText();
                // The message is Base64 text decoded as UTF-8; a failed decode leaves null rather
                // than throwing.
                returnMessage = StringBase64Util.decode(returnMessage);
                qianZhangReturn = new QianZhangReturn(returnCode, returnMessage, qzXml);
                // Only code "0000" fills the PDF bytes and URL; other codes carry just the code,
                // the message and the request XML.
                if ("0000".equals(returnCode)) {
                    String rtContent = QzMessageUtil.getContent(root);
                    byte [] pdf_file = QzMessageUtil.getPdf_file(rtContent);
                    qianZhangReturn.setPdfFile(pdf_file);
                    String pdfUrl = QzMessageUtil.getPdfUrl(rtContent);
                    qianZhangReturn.setPdfUrl(pdfUrl);
                }
            }
            else {
                qianZhangReturn = new QianZhangReturn("10000", "签章请求出错,网络状态返回值不是200");
            }
            return qianZhangReturn;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("[发票签章]解析签章报文失败, 请检查传入参数值!" + e);
            return new QianZhangReturn("1000","程序发生异常"+e);
        }
    }

    /**
     * @description getFaPiaoElementFromXml<br>
     */
    public static Element getFaPiaoElementFromXml(String fileString) throws Exception {
        //将Xml文件转换为base64
        String file = FileToBase64.encodeBase64File(fileString);
        //将base64转化为xml
        String content = StringBase64Util.decodeHongPiao(file);
        // The file is Base64-encoded, decoded back as GBK text and then encoded again as GBK
        // before parsing; dom4j returns null if the root has no REQUEST_COMMON_FPKJ child.
        SAXReader sax = new SAXReader();
        //禁止解析外部实体
        sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document xmlDoc = sax.read(new ByteArrayInputStream(content.getBytes("GBK")));
        Element root = xmlDoc.getRootElement();
        return root.element("REQUEST_COMMON_FPKJ");
    }

    /**
     * @description 下载pdf<br>
     * @param pdf_url 为签章去下载的路径, savePath为用户指定的保存路径(文件名取自响应头Content-Disposition)
     * @return filename 为保存的pdf文件的文件名(已生成在savepath下)
     */
    public static String savePdf(String pdf_url,String savePath){

        OutputStream out=null;
        InputStream in =null;
        String filename="";

        try {
            URL url = new URL(pdf_url);
            URLConnection con = url.openConnection();
            con.setConnectTimeout(5*1000);
            //获取pdf文件名——filename.pdf,只保留文件名部分
            filename = new File(con.getHeaderField("Content-Disposition").split("=")[1]).getName();
            System.out.println("获取pdf流的filename:"+filename);
            in = con.getInputStream();
            //判断存储pdf文件目录是否存在，如无则自动创建
            File fileTemp = new File(savePath);
            // mkdirs also creates missing parent folders, and its result is ignored, so an
            // existing folder is simply reused.
            fileTemp.mkdirs();
            //保存文件到指定目录(filename为原文件名)
            File file=new File (savePath+"/"+filename);
            out = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            int len=0;
            while ((len = in.read(bytes)) != -1) {
                out.write(bytes, 0, len);
            }
            in.close();
            out.flush();
            out.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            filename="";
        } finally{
            try {
                if(out!=null){
                    out.flush();
                    out.close();
                }if(in!=null){
                in.close();
            }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns "" if the URL is malformed, the reply names no file or the download fails.
        return filename;

    }

}
