package com.welveto.inputfilters;

import android.text.LoginFilter;

/**
 * Login filter built on LoginFilter.UsernameFilterGeneric that drops only white space, so e-mail
 * addresses and passwords keep every other character.
 */
public class LoginFilterNoSpace extends LoginFilter.UsernameFilterGeneric {

    @Override
    public boolean isAllowed(char c) {
        return !Character.isWhitespace(c);
    }
}
