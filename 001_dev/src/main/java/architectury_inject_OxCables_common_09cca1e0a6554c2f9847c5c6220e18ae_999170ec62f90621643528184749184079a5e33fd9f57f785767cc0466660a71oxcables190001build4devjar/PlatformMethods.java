/*
 * Returns the fixed loader target name, which is always the string "forge".
 */
package architectury_inject_OxCables_common_09cca1e0a6554c2f9847c5c6220e18ae_999170ec62f90621643528184749184079a5e33fd9f57f785767cc0466660a71oxcables190001build4devjar;

public final class PlatformMethods {
    public static java.lang.String getCurrentTarget() {
        return "forge";
    }
}
