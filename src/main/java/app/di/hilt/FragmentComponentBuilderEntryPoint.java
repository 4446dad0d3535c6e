/*
 * Registers Hilt's FragmentComponentBuilderEntryPoint on the ActivityComponent via AggregatedDeps
 * metadata; the class body is empty.
 */
package app.di.hilt;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = {"dagger.hilt.android.components.ActivityComponent"},
    entryPoints = {"dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint"}
)
public class FragmentComponentBuilderEntryPoint {
}
