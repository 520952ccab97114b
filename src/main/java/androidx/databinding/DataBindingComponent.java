package androidx.databinding;

/**
 * Written by the data-binding compiler in a Gradle build; this app's binding adapters are all
 * static, so it declares nothing.
 */
public interface DataBindingComponent {
}
