// Stand-in for the Broccoli placeholder library, which can't be had here.
package me.samlss.broccoli;

import java.util.ArrayList;
import java.util.List;

/** A set of placeholders: {@link #show} draws each over its view, {@link #removeAllPlaceholders} takes them off. */
public class Broccoli {
    private final List<PlaceholderParameter> parameters = new ArrayList<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        if (parameter != null) parameters.add(parameter);
        return this;
    }

    public void show() {
        for (PlaceholderParameter parameter : parameters) {
            parameter.show();
        }
    }

    public void removeAllPlaceholders() {
        for (PlaceholderParameter parameter : parameters) {
            parameter.hide();
        }
        parameters.clear();
    }
}
