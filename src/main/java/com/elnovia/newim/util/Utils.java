package com.elnovia.newim.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class Utils {
    /** The name to show for a user: remark, else nickname, else user name. */
    public static String getUserShowName(String user, String nick, String remark) {
        return getUserShowName(new String[]{remark, nick, user});
    }

    /** The first non-empty name of {remark, nick, user}. */
    public static String getUserShowName(String[] names) {
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return "";
    }

    /**
     * An amount in fen (1/100 yuan) as yuan, e.g. "1250" → "¥12.50" with a symbol and two decimals,
     * "12.5" without them, "12.5元" with the unit. Text that is not a number is returned as it is.
     */
    public static String formatQBB2RMB(String fen, boolean withSymbol, boolean twoDecimals, boolean withUnit) {
        BigDecimal yuan;
        try {
            yuan = new BigDecimal(fen.trim()).movePointLeft(2);
        } catch (RuntimeException e) {
            return fen == null ? "" : fen;
        }
        String text = twoDecimals ? yuan.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                : yuan.stripTrailingZeros().toPlainString();
        return (withSymbol ? "¥" : "") + text + (withUnit ? "元" : "");
    }
}
