/*
 * Static BigDecimal helpers for invoice amounts: changeSlv turns a rate into a fraction, changeJe
 * and calculateSe use that fraction to convert an amount or derive its tax, and setAccuracy and
 * setSsflbm round or pad single values.
 */
package com.meltavan.taxserverkp;

import com.meltavan.stringutil.StringUtils;

import java.math.BigDecimal;

public class CalculateUtil {
	public static final int SCALE = 2;
	public static final int SCALEDJ = 6;
	/**
	 * 税率不小于1时按百分数换算为小数
	 */
	public static BigDecimal changeSlv(BigDecimal slv){
		// 1 and above are percentages, so 6 becomes 0.06 and 1 becomes 0.01. At least two places
		// are kept, and no digit is rounded off: 1.5 becomes 0.015 and 0.015 stays 0.015.
		if (-1 != slv.compareTo(new BigDecimal(1))){
			return slv.divide(new BigDecimal(100),Math.max(SCALE,slv.stripTrailingZeros().scale()+2), BigDecimal.ROUND_HALF_UP);
		}else {
			return slv.setScale(Math.max(SCALE,slv.stripTrailingZeros().scale()),BigDecimal.ROUND_HALF_UP);
		}
	}
	/**
	 * 含税标志为"1"时由含税金额算出不含税金额，否则由不含税金额算出含税金额
	 */
	public static BigDecimal changeJe(BigDecimal je,BigDecimal slv,String hsbz){
		// The rate must already be a fraction, as from changeSlv; a null flag takes the else
		// branch. With 0.06: 280.00 / 1.06 = 264.1509… → 264.15, and 264.15 × 1.06 = 279.999 →
		// 280.00.
		if ("1".equals(hsbz)){
			return je.divide(slv.add(new BigDecimal(1)),SCALE, BigDecimal.ROUND_HALF_UP);
		}else {
			return je.multiply(slv.add(new BigDecimal(1))).setScale(SCALE,BigDecimal.ROUND_HALF_UP);
		}

	}
	public static BigDecimal changeJe(BigDecimal je,BigDecimal slv,String hsbz,int scale){
		if ("1".equals(hsbz)){
			return je.divide(slv.add(new BigDecimal(1)),scale, BigDecimal.ROUND_HALF_UP);
		}else {
			return je.multiply(slv.add(new BigDecimal(1))).setScale(scale,BigDecimal.ROUND_HALF_UP);
		}

	}
	/**
	 * 计算税额
	 */
	public static BigDecimal calculateSe(BigDecimal je,BigDecimal slv,String hsbz){
		if ("1".equals(hsbz)){
			// The net amount is first cut to four places with half-even rounding, then taxed:
			// 280.00 / 1.06 → 264.1509, × 0.06 = 15.849054 → 15.85.
			return je.divide(slv.add(new BigDecimal(1)),SCALE+2, BigDecimal.ROUND_HALF_EVEN)
					.multiply(slv).setScale(SCALE,BigDecimal.ROUND_HALF_UP);
		}else {
			return je.multiply(slv).setScale(SCALE,BigDecimal.ROUND_HALF_UP);
		}

	}
	/**
	 * The string is parsed exactly, so "1.885" at scale 2 becomes 1.89; a non-numeric string
	 * throws NumberFormatException.
	 */
	public  static  BigDecimal setAccuracy(String num,int scale){
		return new BigDecimal(num).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}
	public static  String setSsflbm(String ssflbm, int length){
		if (ssflbm!=null)
		return StringUtils.padRight(ssflbm,length,'0');
		else
			return "";
	}
	public static void main(String[] args) {
		String ssflbm="3020100000012255555555";
		System.out.println("处理前:"+ssflbm.length()+":"+ssflbm);
		// substring(0, 19) keeps only the first 19 characters, so the 22-character sample prints
		// as 3020100000012255555.
		ssflbm=StringUtils.padRight(ssflbm,19,'0').substring(0,19);
		System.out.println("处理后:"+ssflbm.length()+":"+ssflbm);
	}

}
