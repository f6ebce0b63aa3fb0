package provider;

/** javax.inject.Provider under its renamed name. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
