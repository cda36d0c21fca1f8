/*
 * Holds a path's name, order index, ShapeData and hidden flag, all fixed at construction, and
 * turns itself into a ShapePathContent on request.
 */
package app.shape;

import app.animation.ShapeData;
import app.content.Content;
import app.content.ShapePathContent;
import app.layer.Layer;
import app.options.ContentOptions;

public class ShapePath implements ShapeContent {
    private final String name;//路径命名
    private final int index; //当前顺序
    private final ShapeData shape;
    private final boolean hidden;//是否隐藏

    public ShapePath(String name, int index, ShapeData shape, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.hidden = hidden;
    }

    @Override
    public Content createContent(com.airbnb.lottie.o_2 lottieDrawable, Layer layer, ContentOptions options) {
        return new ShapePathContent(lottieDrawable,options, this);
    }

    public String getName() {
        return name;
    }

    public ShapeData getShape() {
        return shape;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Prints only name and index, e.g. ShapePath{name=a, index=3}.
        return "ShapePath{" + "name=" + name + ", index=" + index + '}';
    }
}
