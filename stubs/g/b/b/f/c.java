/* Stand-in for the consent SDK: no consent form can be had here. */
package g.b.b.f;

/**
 * The user's consent information.
 */
public interface c {
    enum c_2 {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    c_2 getPrivacyOptionsRequirementStatus();
}
