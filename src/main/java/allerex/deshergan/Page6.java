package allerex.deshergan;

/**
 * Page1 with its own slice of the video arrays: indices 75 to 89.
 */
public class Page6 extends Page1 {

    public Page6() {
        firstIndex = 75;
        endIndex = 90;
    }
}
