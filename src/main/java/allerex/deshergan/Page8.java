package allerex.deshergan;

/**
 * Page1 with its own slice of the video arrays: indices 105 to 119.
 */
public class Page8 extends Page1 {

    public Page8() {
        firstIndex = 105;
        endIndex = 120;
    }
}
