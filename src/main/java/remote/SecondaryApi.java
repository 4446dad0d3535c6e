package remote;

/**
 * The second Retrofit service of the app's API server ("Service B" in NetWorkModule). No code
 * calls an endpoint through it, so it declares none.
 */
public interface SecondaryApi {
}
