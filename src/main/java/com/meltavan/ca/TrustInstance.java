/*
 * Lazily loads and caches two trust texts from classpath resources, /release/trust.txt and
 * /test/trust.txt. Each is read at most once through double-checked locking on the class. The
 * fields are volatile so that other threads see the finished string.
 */
package com.meltavan.ca;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TrustInstance {
    
    private static volatile String trust;
    
    private static volatile String testtrust;
    
    /**
     * A "\n" is appended after every line, so CRLF input comes back as LF and a non-empty result
     * ends with a newline. Read errors are printed, and whatever was read so far is returned.
     */
    private static String read(String file) {
        InputStream is = TrustInstance.class.getResourceAsStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    
    public static String trustInstance() {
        if (trust == null) {
            synchronized (TrustInstance.class) {
                if (trust == null) {
                    trust = read("/release/trust.txt");
                }
            }
        }
        return trust;
    }
    
    public static String testtrustInstance() {
        if (testtrust == null) {
            synchronized (TrustInstance.class) {
                if (testtrust == null) {
                    testtrust = read("/test/trust.txt");
                }
            }
        }
        return testtrust;
    }
}
