/*
 * Six mark states as plain enum constants with no fields or methods.
 */
package app.dialog;

public enum MarkState
{
	Possible,
    Selected,
    Exclusive,
    BookMarked,
    InDanger,
    None
}
