package app.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Card brand from the leading digits of a card number: 0 Visa, 1 Mastercard, 2 American Express,
 * 3 Diners Club, -1 none of them. Spaces and dashes in the number are ignored.
 */
public class CardBrandDetector {

    public static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;

    private static final Pattern[] BRANDS = {
            Pattern.compile("^4\\d*"),
            Pattern.compile("^(5[1-5]|2(2[2-9]|[3-6]\\d|7[01]|720))\\d*"),
            Pattern.compile("^3[47]\\d*"),
            Pattern.compile("^3(0[0-5]|[689])\\d*")
    };

    public static int getCardBrand(String cardNumber) {
        if (cardNumber == null) return -1;
        String digits = cardNumber.replaceAll("[\\s-]", "");
        for (int brand = 0; brand < BRANDS.length; brand++) {
            if (BRANDS[brand].matcher(digits).matches()) return brand;
        }
        return -1;
    }

    public static int detectBrand(String cardNumber) {
        return getCardBrand(cardNumber);
    }

    public static int detect(String cardNumber) {
        return getCardBrand(cardNumber);
    }

    public static int getCardType(String cardNumber) {
        return getCardBrand(cardNumber);
    }
}
