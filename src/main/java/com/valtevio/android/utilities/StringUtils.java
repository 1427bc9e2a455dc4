package com.valtevio.android.utilities;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.valtevio.android.presentation.utilities.LogUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Method which check if text is null, empty or the literal "null"
     *
     * @param text which want to check
     * @return true if text is empty, null or "null"
     */
    public static boolean isEmpty(CharSequence text) {
        // Only a String equal to "null" counts here, since String.equals rejects other
        // CharSequence types, so a StringBuilder holding "null" is not empty.
        return text == null || text.length() == 0 || "null".equals(text);
    }

    /**
     * Method which check if text is not null and empty
     *
     * @param text which want ro check
     * @return true if text is not empty
     */
    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Method which check if given text is blank or not
     *
     * @param text which want to check
     * @return true if given text is blank
     */
    public static boolean isBlank(CharSequence text) {
        // Null and zero-length text count as blank; the first non-whitespace character ends the
        // scan with false.
        if ((text != null)) {
            int l = text.length();
            if (l != 0) {
                for (int i = 0; i < l; i++) {
                    if (!Character.isWhitespace(text.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Method which check if given text is not blank
     *
     * @param text which want to check
     * @return true if text is not blank
     */
    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isEmail(String email) {
        Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9_-]+([\\.][a-zA-Z0-9_-]+)*[\\.][A-Za-z]{2,}$");
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * Method which removes every character that is not a letter or digit from given text
     *
     * @param text from which remove special characters
     * @return text with only letters and digits
     */
    public static String removeSpecialCharacters(String text) {
        return text.replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * Method to return the whole number without decimals point.
     *
     * @param decimal the decimalfrom which whole number wants to be returned.
     * @return without decimals point.
     **/
    public static String getWholeNumber(String decimal) {
        // Math.round gives a long that is stored as a float, so "2.6" becomes 3, prints as "3.0",
        // and stripping ".0" leaves "3". A half rounds up: "2.5" gives "3".
        float gift_price = Math.round(Double.parseDouble(decimal));
        return String.valueOf(gift_price).replace(".0", "");
    }

    /**
     * Method to return the whole number without decimals point.
     *
     * @param decimal the decimal from which whole number wants to be returned.
     * @return without decimals point.
     **/
    public static String getPercentDec(double decimal) {
        // Same rounding as getWholeNumber, but from a double: 4.5 gives "5".
        float percent = Math.round(decimal);
        return String.valueOf(percent).replace(".0", "");
    }

    /**
     * Method to return the number rounded to two significant digits, without decimal point and without zeros.
     *
     * @param decimal the decimal from which the number wants to be returned without decimal point and zeros.
     * @return number without decimal point or zeros.
     **/
    public static String getBigDec(double decimal) {
        // The exact binary value of the double is rounded to two significant digits, then the
        // point and every zero are removed. For example, 1234 becomes 1.2E+3, "1200", then "12",
        // and 0.456 becomes "0.46", then "46".
        BigDecimal value_price = new BigDecimal(decimal);
        value_price = value_price.round(new MathContext(2, RoundingMode.HALF_UP));
        // This line logs the same stripped text that is returned.
        LogUtils.d("PROG2", "" + value_price.toPlainString().replace(".", "").replace("0", ""));
        return value_price.toPlainString().replace(".", "").replace("0", "");
    }

    /**
     * This function retrieves html string and sets it at given text view.
     *
     * @param textview Which needs to be set to display.
     * @param html     The string which needs to be formatted.
     **/
    @SuppressWarnings("deprecation")
    public static void initHTML(TextView textview, String html) {
        // The one-argument fromHtml is deprecated from API 24. Legacy mode keeps the same
        // rendering on newer versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            textview.setText(Html.fromHtml(html));
        } else {
            textview.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * This function retrieves the md5 of given string.
     *
     * @param str simple string
     * @return md5 string
     **/
    public static String md5(String str) {
        // Null or empty input returns "" instead of a digest of empty text.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on that
            // encoding.
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff reads the byte as 0..255. Single digits are padded, so 0x0a
                // gives "0a" and the 16 bytes give 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Method to capitalize the first letter of every word.
     *
     * @param text with uppercase or lowercase letters.
     * @return text with Every word starting from capital letter.
     **/
    static String capitalize(String text) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        char[] arr = text.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // Only the first letter after whitespace is raised. A non-letter does not reset the
            // flag, so "1st place" becomes "1St Place".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Method to return true if gift id is having digits and length must be less than equals to two digits.
     *
     * @param gift represents the gift string starting with digit.
     * @return it returns true if the gift id is at most two digits long else false.
     **/
    public static boolean checkGiftID(String gift) {
        boolean giftcheck = false;
        // Accepts one or two digits only: "7" and "42" pass, while "123", "4a" and "" fail.
        if (gift.matches("[0-9]+")) {
            if (gift.length() <= 2)
                giftcheck = true;
        }
        return giftcheck;
    }

    public static String getGiftID(String message) {
        // Returns the text between the first and second '#'. Input without '#' has no index 1 and
        // throws.
        String[] data = message.split("#");
        return data[1];
    }


    /**
     * According to a chat message get the message text without its digits.
     *
     * @param message which is the chat message user entered.
     * @return the message with all digits stripped off.
     */
    public static String getMessage(String message) {
        // Removes digits anywhere in the text, not just a prefix or suffix.
        return message.replaceAll("\\d+", "");
    }


    /**
     * According to a chat message in chat fragment get the user name of viewer.
     *
     * @param message which is the chat message user entered.
     * @return the Viewer Name.
     */
    public static String getViewerName(String message) {
        // Drops everything from the first space on, so "anna hi there" gives "anna".
        return message.replaceAll(" .*", "");
    }

    /**
     * According to a chat message in chat fragment get the Digits in a given string.
     *
     * @param message which is the chat message user entered.
     * @return the digits.
     */
    public static String getDigits(String message) {
        return message.replaceAll("\\D+", "");
    }

    /**
     * According to a chat message in chat fragment get the avatar name.
     *
     * @param message which is the chat message user entered.
     * @return the avatar.
     */
    public static String getAvatar(String message) {
        // Input that starts with '@' yields "".
        String[] data = message.split("@");
        return data[0];
    }

    /**
     * According to a chat message in chat fragment get the avatar message.
     *
     * @param message which is the chat message user entered.
     * @return the avatar message.
     */
    public static String getAvatarsMessage(String message) {
        // Input without '@' has no index 1 and throws.
        String[] data = message.split("@");
        return data[1];
    }


    /**
     * According to a chat message in chat fragment get the User_id of a particular user.
     *
     * @param message which is the chat message user entered.
     * @return the user_id.
     */
    public static String getUserID(String message) {
        String[] data = message.split(",");
        return data[1];
    }

    /**
     * Get the previous page from a comma separated string.
     *
     * @param message which contains the previous and next page separated by a comma.
     * @return the previous page.
     */
    public static String getPreviousPage(String message) {
        String[] data = message.split(",");
        return data[0];
    }

    /**
     * Get the next page from a comma separated string.
     *
     * @param message which contains the previous and next page separated by a comma.
     * @return the next page.
     */
    public static String getNextPage(String message) {
        String[] data = message.split(",");
        return data[1];
    }

    /**
     * Method that return the animation key parameter(w or h).
     *
     * @param data contains the incoming string w or w/123
     * @return animationkey from incoming string.
     */
    public static String getAnimationKey(String data) {
        // "w/123" gives "123", and "w" gives "w".
        String[] arrStr = data.split("/");
        if (arrStr.length > 1)
            return arrStr[1];
        else return arrStr[0];
    }

    /**
     * Method that return the CountryName from incoming string.
     *
     * @param data contains the incoming string US-Los Angeles
     * @return countryname from incoming string.
     */
    public static String getCountryName(String data) {
        String[] arrStr = data.split("-");
        return arrStr[0];
    }


    /**
     * Method that return the city from incoming string.
     *
     * @param data contains the incoming string US-Los Angeles
     * @return CityName from incoming string.
     */
    public static String getCity(String data) {
        String lastStr;
        try {
            // With no '-', lastIndexOf returns -1, so the whole string is kept. "US-Los Angeles"
            // gives "Los Angeles".
            lastStr = data.substring(data.lastIndexOf("-") + 1);
        } catch (Exception e) {
            return "Unknown";
        }
        // The literal text "null" is mapped to "Unknown".
        if (!lastStr.equals("null") && lastStr != null) {
            return lastStr;
        } else {
            return "Unknown";
        }
    }


    /**
     * Method whick return if a given string has any white spaces in between or not.
     *
     * @param data which is the incoming string for examplpe I love you.
     *             it return true for this one as there are white space in between the string
     * @return true if given string has white space.
     */
    public static boolean hasWhiteSpace(String data) {
        // Counts only the space character, not tabs, and leading or trailing spaces also count.
        int count = data.length() - data.replaceAll(" ", "").length();
        return count > 0;
    }
}
