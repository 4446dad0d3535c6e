/*
 * Installs Hilt's FragmentGetContextFix module wrapper into the SingletonComponent via
 * AggregatedDeps metadata; the class is empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.components.SingletonComponent"},
    modules = {"dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule"}
)
public class FragmentContextFixModule {
}
