package allerex.deshergan;

/**
 * Page1 with its own slice of the video arrays: indices 90 to 104.
 */
public class Page7 extends Page1 {

    public Page7() {
        firstIndex = 90;
        endIndex = 105;
    }
}
