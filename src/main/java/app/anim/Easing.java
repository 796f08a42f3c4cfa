/*
 * Maps a progress value t to an eased progress value.
 */
package app.anim;

public interface Easing {
    float ease(float t);
}
