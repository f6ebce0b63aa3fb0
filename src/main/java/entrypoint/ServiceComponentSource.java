package entrypoint;

/** Marks the component services take their bindings from (the download service reads AppComponent directly). */
public interface ServiceComponentSource {
}
