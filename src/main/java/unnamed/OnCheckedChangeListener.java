package unnamed;

/** A listener on a ToggleButtonBase's checked state (see OnCheckedChangeAppListener). */
public interface OnCheckedChangeListener {
}
