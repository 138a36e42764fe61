/*
 * Checks CalculateUtil's tax-rate scaling, its amount and tax conversions with two-decimal
 * rounding, and the padding of the tax class code.
 */
package com.meltavan.taxserverkp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class CalculateUtilTest {

    @Test
    void rateAboveOneIsReadAsPercentage() {
        // assertEquals on BigDecimal also compares scale, so 0.060 would not equal 0.06.
        assertEquals(new BigDecimal("0.06"), CalculateUtil.changeSlv(new BigDecimal("6")));
        assertEquals(new BigDecimal("0.06"), CalculateUtil.changeSlv(new BigDecimal("0.06")));
        // Exactly 1 is read as 1%, giving 0.01, so the threshold includes one itself.
        assertEquals(new BigDecimal("0.01"), CalculateUtil.changeSlv(BigDecimal.ONE));
        assertEquals(new BigDecimal("0.015"), CalculateUtil.changeSlv(new BigDecimal("1.5")));
        assertEquals(new BigDecimal("0.015"), CalculateUtil.changeSlv(new BigDecimal("0.015")));
    }

    @Test
    void amountsWithAndWithoutTax() {
        BigDecimal slv = new BigDecimal("0.06");
        // With flag "1", 100 includes tax: 100 / 1.06 = 94.339..., which rounds to 94.34.
        assertEquals(new BigDecimal("94.34"), CalculateUtil.changeJe(new BigDecimal("100"), slv, "1"));
        // With flag "0", 94.34 excludes tax: 94.34 × 1.06 = 100.0004, which rounds to 100.00.
        assertEquals(new BigDecimal("100.00"), CalculateUtil.changeJe(new BigDecimal("94.34"), slv, "0"));
        assertEquals(new BigDecimal("5.66"), CalculateUtil.calculateSe(new BigDecimal("100"), slv, "1"));
        // Both routes give 5.66: 100 − 94.34 on one, and 94.34 × 0.06 = 5.6604 on the other.
        assertEquals(new BigDecimal("5.66"), CalculateUtil.calculateSe(new BigDecimal("94.34"), slv, "0"));
    }

    @Test
    void taxCodeIsPaddedNotCutAndNullGivesEmpty() {
        // Zeros are added on the right up to 19 characters. A 20-character code is kept whole.
        assertEquals("3040801990000000000", CalculateUtil.setSsflbm("304080199", 19));
        assertEquals("30201000000122555555", CalculateUtil.setSsflbm("30201000000122555555", 19));
        assertEquals("", CalculateUtil.setSsflbm(null, 19));
    }
}
