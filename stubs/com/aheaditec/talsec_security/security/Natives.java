/*
 * Every static method here ignores its arguments and returns a fixed empty result: null, false, or
 * an empty array.
 */
package com.aheaditec.talsec_security.security;

import android.content.Context;
import android.util.Pair;

import java.security.cert.X509Certificate;

/**
 * Stand-in for the native security library, which cannot be had here. Every probe reports that
 * it found nothing: null, false or an empty array.
 */
public final class Natives {
    public static final class a {
        public static Pair<String, X509Certificate> a(Context context, String[] chain) {
            return null;
        }

        public static boolean b(String[] arguments) {
            return false;
        }

        public static byte[] c(String signature, String apkHash, String dexHashes, String packageName, String storeName) {
            return new byte[0];
        }

        public static String d(Context context, String[] signature) {
            return null;
        }

        public static String e(Context context, String[] signature) {
            return null;
        }

        public static boolean h() {
            return false;
        }

        public static String[] i() {
            return new String[0];
        }

        public static boolean j() {
            return false;
        }

        public static boolean l() {
            return false;
        }

        public static boolean m() {
            return false;
        }
    }
}
