package com.galdalio.broadcaster.lib;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] SurfaceViewWithAutoAR = new int[]{
                2130968889,
                2130968897,
                2130969181
        };
        public static final int SurfaceViewWithAutoAR_cropToParent = 0;
        public static final int SurfaceViewWithAutoAR_denominator = 1;
        public static final int SurfaceViewWithAutoAR_numerator = 2;
    }

    public static final class attr {
        private attr() {
        }

        public static final int cropToParent = 2130968889;
        public static final int denominator = 2130968897;
        public static final int numerator = 2130969181;
    }
}
