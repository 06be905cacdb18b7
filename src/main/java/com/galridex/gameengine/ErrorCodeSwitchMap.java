/*
 * Lookup table from each z ordinal to a case number: 1 for EXCEED_LIMIT, 2 for NEED_CONNECTION,
 * and 0 for every other ordinal.
 */
package com.galridex.gameengine;

class ErrorCodeSwitchMap { 
    static final int[] caseByOrdinal = new int[com.f.a.a.z.values()
            .length];

    static {
        // Switch map for the different ErrorCodes enum values
        try {
            caseByOrdinal[com.f.a.a.z.EXCEED_LIMIT
                    .ordinal()] = 1;
        } catch (NoSuchFieldError e) { 
        }
        // Each entry is guarded separately, so a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            caseByOrdinal[com.f.a.a.z.NEED_CONNECTION
                    .ordinal()] = 2;
        } catch (NoSuchFieldError e) { 
        }
    }
}
