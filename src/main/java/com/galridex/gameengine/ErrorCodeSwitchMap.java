package com.galridex.gameengine;

class ErrorCodeSwitchMap { 
    /**
     * Indexed by ordinal; constants not listed keep the default 0.
     */
    static final int[] $SwitchMap$com$f$a$a$z = new int[com.f.a.a.z.values()
            .length];

    static {
        // Switch map for the different ErrorCodes enum values
        try {
            // If a constant is missing, the error is ignored and its slot stays 0.
            $SwitchMap$com$f$a$a$z[com.f.a.a.z.EXCEED_LIMIT
                    .ordinal()] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError) { 
        }
        try {
            $SwitchMap$com$f$a$a$z[com.f.a.a.z.NEED_CONNECTION
                    .ordinal()] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError) { 
        }
    }
}
