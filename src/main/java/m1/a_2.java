package m1;

/** The callback type that the N1.h_2 loader is handed. */
public class a_2 {
}
