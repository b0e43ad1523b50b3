package s.b.a.a.n;

/** The home page header is to be drawn again from its data. */
public class ResetEvent {
}
