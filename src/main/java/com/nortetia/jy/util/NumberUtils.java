/*
 * Checks for digit-only strings and formats x as a whole-number percentage of y, capped at 100.
 */
package com.nortetia.jy.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    public static String getPercent(int x, int y) {
        DecimalFormat df = new DecimalFormat();
        //不保留小数
        df.setMaximumFractionDigits(0);
        df.setMinimumFractionDigits(0);
        //不使用千位分隔符，否则结果无法通过isNumeric
        df.setGroupingUsed(false);
        // For example, 1 of 3 gives 33.33, formatted "33", and 5 of 4 gives 125, capped to "100".
        // A negative result or a zero y formats to text containing non-digits, so "0" is returned.
        String s1 = df.format((double)x*100/(double)y);
        if(isNumeric(s1)){
            if(Double.valueOf(s1)>100){
                return "100";
            }
            return s1;
        }
        return "0";
    }
}
