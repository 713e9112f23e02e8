/*
 * Divides two doubles through BigDecimal, rounding half-up to scale decimal places. Each double
 * goes through Double.toString first, so 0.1 is taken as the decimal 0.1. For example, divide2(10,
 * 3, 2) gives 3.33.
 */
package com.nortetia.jy.util;

import java.math.BigDecimal;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精
 * 确的浮点数除法运算。
 */
public class Arith {
    
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param	v1 被除数
     * @param	v2 除数
     * @param	scale 表示表示需要精确到小数点以后几位。
     * @return	两个参数的商
     */
	public static double divide2(double v1, double v2, int scale)
			  {
		try {
			if (scale < 0) {
				throw new IllegalAccessException("精确度不能小于0");
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
