/*
 * Stand-in for the tax invoicing server that drives the tax control devices (TestTaxKp's
 * djxxcxInterface), which can't be had here. It takes the REQUEST document TaxServerKpInvoice
 * posts, checks that HEAD's JSHJ is the sum of the LINES' BHSJE + SE and issues the invoice from
 * its own invoice code and number counter. On loopback; start it with
 * exec:java -Dexec.mainClass=com.meltavan.stubs.TaxServerStub -Dexec.args=PORT
 */
package com.meltavan.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class TaxServerStub {
    private static final String FPDM = "051000000001";
    private final AtomicLong fphm = new AtomicLong();
    private final HttpServer server;

    public TaxServerStub(int port) throws IOException {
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
        TaxServerStub stub = new TaxServerStub(Integer.parseInt(args[0]));
        System.out.println("tax invoicing server stand-in: http://127.0.0.1:" + stub.getPort() + "/djxxcxInterface");
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange exchange) throws IOException {
        Document reply = DocumentHelper.createDocument();
        Element root = reply.addElement("RESPONSE");
        try {
            Element request = new SAXReader().read(exchange.getRequestBody()).getRootElement();
            Element head = request.element("HEAD");
            BigDecimal sum = BigDecimal.ZERO;
            for (Element line : (List<Element>) request.element("LINES").elements("LINE")) {
                sum = sum.add(new BigDecimal(line.elementTextTrim("BHSJE"))).add(new BigDecimal(line.elementTextTrim("SE")));
            }
            BigDecimal jshj = new BigDecimal(head.elementTextTrim("JSHJ"));
            if (jshj.compareTo(sum) != 0) {
                root.addElement("RETURNCODE").setText("9999");
                root.addElement("RETURNMSG").setText("价税合计" + jshj + "不等于各行不含税金额与税额之和" + sum);
            } else {
                root.addElement("RETURNCODE").setText("0000");
                root.addElement("RETURNMSG").setText("开票成功");
                root.addElement("OHID").setText(head.elementText("OHID"));
                root.addElement("FPDM").setText(FPDM);
                root.addElement("FPHM").setText(String.format("%08d", fphm.incrementAndGet()));
                root.addElement("KPRQ").setText(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            }
        } catch (Exception e) {
            root.addElement("RETURNCODE").setText("9999");
            root.addElement("RETURNMSG").setText("请求报文无法解析：" + e);
        }
        byte[] body = reply.asXML().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
