package com.peldara.mxstudio.iw.ui.verifyers;

/**
 * Password policy of the security wizard: at least MIN_LENGTH characters (the default minimum
 * length of PasswordPolicyPanel); with the complexity check also at least one digit, one special
 * character of the policy list and both upper and lower case letters.
 */
public class PasswordPolicyVerify
{
    public static final int MIN_LENGTH = 4;
    public static final String SPECIAL_CHARACTERS = "~!@#$%^&*-_|;:,.<>[]{}()";

    /**
     * @return true when the password fulfils the policy
     */
    public boolean validate(String password, boolean complexityCheck)
    {
        if (password == null || password.length() < MIN_LENGTH)
        {
            return false;
        }
        if (!complexityCheck)
        {
            return true;
        }
        boolean digit = false;
        boolean special = false;
        boolean upper = false;
        boolean lower = false;
        for (char c : password.toCharArray())
        {
            digit |= Character.isDigit(c);
            special |= SPECIAL_CHARACTERS.indexOf(c) >= 0;
            upper |= Character.isUpperCase(c);
            lower |= Character.isLowerCase(c);
        }
        return digit && special && upper && lower;
    }
}
