package com.meltavan.qianzhang.entity;

import java.io.Serializable;

/**
 * Result of a signing request: the service's return code and message, the request it answers and,
 * when signed ("0000"), the PDF and its download URL.
 */
public class QianZhangReturn implements Serializable {
    private String returnCode; //返回代码
    private String returnMessage; //返回信息
    /**
     * Set only by the three-argument constructor; no setter exists.
     */
    private String qzXml; //签章请求报文
    private byte[] pdfFile; //签章后的pdf
    private String pdfUrl; //pdf下载地址

    public QianZhangReturn() {
    }

    /**
     * Carries no PDF or URL; QianZhangServiceMapImpl uses it for failures with code "10000".
     */
    public QianZhangReturn(String returnCode, String returnMessage) {
        this.returnCode = returnCode;
        this.returnMessage = returnMessage;
    }

    public QianZhangReturn(String returnCode, String returnMessage, String qzXml) {
        this(returnCode, returnMessage);
        this.qzXml = qzXml;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getQzXml() {
        return qzXml;
    }

    public byte[] getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(byte[] pdfFile) {
        this.pdfFile = pdfFile;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    @Override
    public String toString() {
        // Leaves out qzXml and pdfFile, so printing a result never prints the request or the PDF
        // bytes.
        return "QianZhangReturn{returnCode=" + returnCode + ", returnMessage=" + returnMessage + ", pdfUrl=" + pdfUrl + "}";
    }
}
