/*
 * Runs TestTaxKp against a local tax-server stub and checks the printed blue-invoice reply. It
 * also checks that an unreachable server gives 9999 and the connection error text.
 */
package com.meltavan.taxserverkp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltavan.stubs.TaxServerStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class TaxServerKpInvoiceTest {

    @Test
    void testTaxKpIssuesItsBlueInvoice() throws Exception {
        TaxServerStub server = new TaxServerStub(0);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // TestTaxKp takes the server address from this property, and it is cleared afterwards.
        System.setProperty("taxserver.url", "http://127.0.0.1:" + server.getPort() + "/djxxcxInterface");
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            TestTaxKp.main(new String[0]);
        } finally {
            System.setOut(out);
            System.clearProperty("taxserver.url");
            server.stop();
        }
        String text = printed.toString("UTF-8");
        // The printout is a HashMap's toString after the 开蓝票 label, so the keys appear as
        // KEY=value.
        assertTrue(text.startsWith("开蓝票{"), text);
        assertTrue(text.contains("RETURNCODE=0000"), text);
        assertTrue(text.contains("FPDM=051000000001"), text);
        assertTrue(text.contains("FPHM=00000001"), text);
    }

    @Test
    void unreachableServerGives9999AndAReason() throws Exception {
        // Opens and closes a socket on port 0 to get a port that nothing is listening on.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        HashMap<String, Object> result = new TaxServerKpInvoice().save_taxserverKp(
                "http://127.0.0.1:" + port + "/djxxcxInterface", new HashMap<>(), new ArrayList<>(), new HashMap<>());
        assertEquals("9999", result.get("RETURNCODE"));
        // The reason is the exception's text, which includes Connection refused.
        assertTrue(result.get("RETURNMSG").toString().contains("Connection refused"), result.toString());
    }
}
