// Stand-in for support-annotations' @ColorRes: a marker only.
package android.support.annotation;

public @interface ColorRes {
}
