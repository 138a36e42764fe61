/*
 * Stand-in for the e-invoice signing web service (QianZhangUrlConstants.Qz_URL and Qz_URL1), which
 * can't be reached from here. It takes the SOAP request HttpclientUtil sends, opens its content
 * with the service's own key (stubs/ca/51fapiao.pfx, password in 51fapiao.txt), makes a one-page
 * PDF of the invoice and answers with its content gzipped, signed and enveloped for the signer.
 * GET /pdf/<FPQQLSH>.pdf downloads a PDF made before. On loopback; start it from the project root:
 * exec:java -Dexec.mainClass=com.meltavan.stubs.SigningServiceStub -Dexec.args=PORT
 */
package com.meltavan.stubs;

import com.meltavan.PKCS7;
import com.meltavan.ca.TrustInstance;
import com.meltavan.qianzhang.entity.constant.QianZhangUrlConstants;
import com.meltavan.qianzhang.entity.constant.QianZhangXmlConstants;
import com.meltavan.qianzhang.util.GZipUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class SigningServiceStub {
    private final HttpServer server;
    private final Map<String, byte[]> pdfs = new ConcurrentHashMap<>();
    private final byte[] pfx;
    private final String password;

    public SigningServiceStub(int port) throws IOException {
        pfx = Files.readAllBytes(Paths.get("stubs/ca/51fapiao.pfx"));
        password = new String(Files.readAllBytes(Paths.get("stubs/ca/51fapiao.txt")), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SigningServiceStub stub = new SigningServiceStub(Integer.parseInt(args[0]));
        System.out.println("signing service stand-in: http://127.0.0.1:" + stub.getPort() + "/fpqz/webservice/eInvWS");
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        if ("GET".equals(exchange.getRequestMethod())) {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            body = path.startsWith("/pdf/") ? pdfs.get(name) : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            exchange.getResponseHeaders().set("Content-Disposition", "attachment;filename=" + name);
        } else {
            body = answer(exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("Host"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * The SOAP reply: the interface document, escaped, in the response element's return.
     */
    private String answer(byte[] soap, String host) {
        Element globalInfo = null;
        Document reply;
        try {
            Element call = (Element) DocumentHelper.parseText(new String(soap, StandardCharsets.UTF_8))
                    .getRootElement().element("Body").elements().get(0);
            Element request = DocumentHelper.parseText(call.elementText("requestDownLoadXML")).getRootElement();
            globalInfo = request.element("globalInfo");
            Element data = request.element("Data");
            Element description = data.element("dataDescription");
            byte[] content = Base64.getMimeDecoder().decode(data.elementTextTrim("content"));
            if ("1".equals(description.elementTextTrim("zipCode"))) {
                content = GZipUtils.decompress(content);
            }
            String signer = null;
            if ("2".equals(description.elementTextTrim("encryptCode"))) {
                PKCS7 opened = PKCS7.getInstance().unpackMulti(TrustInstance.trustInstance(), pfx, password, content);
                if (opened == null) {
                    throw new IllegalArgumentException("无法解开签名加密的报文：" + PKCS7.getInstance().getLastError());
                }
                content = opened.data;
                signer = opened.sigCert;
            }
            if (signer == null) {
                throw new IllegalArgumentException("报文未签名加密");
            }
            Element fpt = DocumentHelper.parseText(new String(content, StandardCharsets.UTF_8)).getRootElement().element("FPQZ_FPT");
            String fpqqlsh = fpt.elementTextTrim("FPQQLSH");
            List<String> lines = new ArrayList<>();
            for (String name : new String[]{"FPQQLSH", "XSF_NSRSBH", "XSF_MC", "GMF_MC", "JSHJ", "HJJE", "HJSE", "KPRQ"}) {
                lines.add(name + ": " + fpt.elementTextTrim(name));
            }
            byte[] pdf = pdf(lines);
            pdfs.put(fpqqlsh + ".pdf", pdf);

            String response = "<RESPONSE_FPQZ><PDF_FILE>" + Base64.getEncoder().encodeToString(pdf) + "</PDF_FILE>"
                    + "<PDF_URL>http://" + host + "/pdf/" + fpqqlsh + ".pdf</PDF_URL>"
                    + "<EWM>" + base64("FPQQLSH:" + fpqqlsh) + "</EWM></RESPONSE_FPQZ>";
            byte[] sealed = PKCS7.getInstance().signedAndEnvelopedMulti(TrustInstance.trustInstance(), signer, pfx, password,
                    response.getBytes(StandardCharsets.UTF_8));
            if (sealed == null) {
                throw new IllegalStateException("应答签名加密失败：" + PKCS7.getInstance().getLastError());
            }
            reply = document(globalInfo, "0000", "签章成功");
            Element replyData = reply.getRootElement().element("Data");
            replyData.element("dataDescription").element("zipCode").setText("1");
            replyData.element("dataDescription").element("encryptCode").setText("2");
            replyData.element("content").setText(Base64.getEncoder().encodeToString(GZipUtils.compress(sealed)));
        } catch (Exception e) {
            reply = document(globalInfo, "9999", "签章失败：" + e);
        }
        String escaped = reply.asXML().replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><ns2:eiInterfaceResponse xmlns:ns2=\"" + QianZhangUrlConstants.Qz_TARGETNAMESPACE + "\">"
                + "<return>" + escaped + "</return></ns2:eiInterfaceResponse></soap:Body></soap:Envelope>";
    }

    /**
     * The interface document with the request's globalInfo, the code and the message in Base64.
     */
    @SuppressWarnings("unchecked")
    private static Document document(Element globalInfo, String code, String message) {
        try {
            Document doc = DocumentHelper.parseText(QianZhangXmlConstants.GLOBAL);
            Element root = doc.getRootElement();
            if (globalInfo != null) {
                root.remove(root.element("globalInfo"));
                root.elements().add(0, globalInfo.createCopy());
            }
            root.element("returnStateInfo").element("returnCode").setText(code);
            root.element("returnStateInfo").element("returnMessage").setText(base64(message));
            return doc;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A one-page PDF listing the lines in Helvetica; characters outside ASCII print as '?'.
     */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7E]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") ' ");
        }
        text.append("ET");
        String[] objects = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<</Size " + (objects.length + 1) + "/Root 1 0 R>>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }
}
