/*
 * Holds the app's permission name as a constant that code can reference.
 */
package com.sollalin.vcard_qr_generate_pro;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sollalin.vcard_qr_generate_pro.permission.C2D_MESSAGE";
    }
}
