package com.meltavan.qianzhang.util;

import com.meltavan.qianzhang.entity.Hc;

import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * Calls one operation of a SOAP 1.1 web service with commons-httpclient.
 */
public class HttpclientUtil {
    private String targetNamespace;
    private String methodName;
    private String url;
    private HttpClient httpClient;
    private Map<String, String> params;

    public HttpclientUtil(String targetNamespace, String methodName, String url, HttpClient httpClient, Map<String, String> params) {
        this.targetNamespace = targetNamespace;
        this.methodName = methodName;
        this.url = url;
        this.httpClient = httpClient;
        this.params = params;
    }

    /**
     * Posts the envelope: the body element tns:methodName holds one child per parameter, named by
     * its key (which carries the tns: prefix) and holding its value as given. A failed connection
     * throws.
     */
    public Hc doGetQ() throws Exception {
        StringBuilder soap = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tns=\""
                + targetNamespace + "\"><soapenv:Body><tns:" + methodName + ">");
        // Keys and values are written as given, with no escaping, so a value must already be valid
        // XML content, which is why sendReq wraps its XML in CDATA. The map's iteration order sets
        // the order of the children.
        for (Map.Entry<String, String> param : params.entrySet()) {
            soap.append("<").append(param.getKey()).append(">").append(param.getValue())
                    .append("</").append(param.getKey()).append(">");
        }
        soap.append("</tns:").append(methodName).append("></soapenv:Body></soapenv:Envelope>");

        PostMethod post = new PostMethod(url);
        try {
            // UTF-8 is declared both in the content type and in the XML prolog, and the two must
            // agree.
            post.setRequestEntity(new StringRequestEntity(soap.toString(), "text/xml", "UTF-8"));
            Hc hc = new Hc();
            // Any status is stored, not only 200, so the caller has to look at it.
            hc.setStatus(httpClient.executeMethod(post));
            hc.setRespon(new String(post.getResponseBody(), "UTF-8"));
            return hc;
        } finally {
            // Runs even when reading the body throws.
            post.releaseConnection();
        }
    }
}
