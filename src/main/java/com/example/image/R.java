package com.example.image;

public final class R {
    private R(){}
    public static final class string{
        public static final int all_images = 0x7f140070;
        private string(){}
    }

}
