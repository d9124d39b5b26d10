package allerex.deshergan;

/**
 * Page1 with its own slice of the video arrays: indices 129 to 143.
 */
public class Page9 extends Page1 {

    public Page9() {
        firstIndex = 129;
        endIndex = 144;
    }
}
