package view;

/**
 * The texts a list screen puts in its title bar.
 */
public interface TitleView {

    String getTitleText();

    /**
     * The text at the right of the title bar, empty for none.
     */
    String getRightText();
}
