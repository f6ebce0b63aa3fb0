package U0;

import androidx.viewbinding.ViewBinding;

/** The view-binding type under the name the Hilt_ fragments bound their type parameter with. */
public interface a_2 extends ViewBinding {
}
