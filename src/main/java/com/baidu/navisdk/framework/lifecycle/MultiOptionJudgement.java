/*
 * Combines named pass/fail options into one Boolean LiveData. Plain options are stored in a
 * tag-keyed map and judged once, when they are added. LiveData-backed options are wrapped in a
 * SourceOption that maps each emitted value to a Boolean and is registered as a mediator source,
 * so each mapped change reruns the judgement. The judging observer copies the map under the
 * instance lock and then sets this LiveData's value, so judgements must run on the main thread.
 */
package com.baidu.navisdk.framework.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.baidu.navisdk.util.common.LogModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.arch.core.util.Function;

/**
 * {@link MultiOptionJudgement} 是一个多条件综合判定的 {@link LiveData}，由 {@link Option}
 * 组成。当某个{@link Option} 状态发生变，就会自动地触发一次整体的判定。
 * <p> {@link MultiOptionJudgement} 是 {@link MediatorLiveData} 的子类，因此可以接收
 * {@link Option} 的自动变化。需要通过 {@link #addOption(String, Option)} 或者
 * {@link #addLiveOption(String, LiveData, boolean, Function)} 将某个 {@link Option} 加入
 * {@link MultiOptionJudgement} 后方始有效。
 */
public class MultiOptionJudgement extends MediatorLiveData<Boolean> {
    /**
     * Used only as the log tag: the caller's tag plus a fixed suffix.
     */
    private final String tag;
    public MultiOptionJudgement(String tag) {
        this.tag = tag + "::MultiOptionJudgement";
    }

    /**
     * {@link MultiOptionJudgement} 中的 value 表示各个选项的综合条件判定的结果。
     * <p>{@link MediatorLiveData} 会集中监听所有 {@link Option} 的变化，当其中一个变化就会触发下面的
     * {@link #judgeObserver}，从而触发一次 {@link MediatorLiveData} 的改变。
     */
    private final Map<String, Option> options = new HashMap<>();

    /**
     * Ignores its argument and judges a snapshot of the map. An empty map gives false, any
     * non-null option whose isPassed is false gives false, and otherwise the result is true; null
     * entries are skipped. For example, a passed plain option together with a LiveData option that
     * has not emitted and has forced false yields false.
     */
    private final Observer<Boolean> judgeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean value) {
            Map<String, Option> copy = null;
            synchronized (MultiOptionJudgement.this) {
                copy = new HashMap<>(options);
            }
            if (copy.isEmpty()) {
                MultiOptionJudgement.this.setValue(false);
                return;
            }

            Set<Map.Entry<String, Option>> entries = copy.entrySet();
            // Runs only when LogModule.COMMON.d() is true and lists the tags of every failing
            // option; tagFlag turns false once one is found, and the message is logged only in
            // that case.
            if (LogModule.COMMON.d()) {
                StringBuilder builder = new StringBuilder("MultiOptionJudgement#onChanged --> judge failed, because ");
                boolean tagFlag = true;
                for (Map.Entry<String, Option> entry : entries) {
                    Option option = entry.getValue();
                    if (option == null || option.isPassed()) {
                        continue;
                    }
                    if (tagFlag) {
                        tagFlag = false;
                    }
                    builder.append("[").append(entry.getKey()).append("] ");
                }
                builder.append("is false!");
                if (!tagFlag) {
                    LogModule.COMMON.e(tag, builder.toString());
                }
            }
            for (Map.Entry<String, Option> entry : entries) {
                Option option = entry.getValue();
                if (option == null || option.isPassed()) {
                    continue;
                }
                setValue(false);
                return;
            }
            if (LogModule.COMMON.d()) {
                LogModule.COMMON.e(tag, "MultiOptionJudgement#onChanged --> judge success!");
            }

            setValue(true);
        }
    };

    /**
     * Reusing a tag replaces the earlier option, and a replaced SourceOption is detached from the
     * mediator so its changes stop triggering judgements. A SourceOption argument is not stored
     * directly but wrapped through addLiveOption with an identity mapper.
     */
    @MainThread
    public void addOption(@NonNull String tag, @NonNull Option option) {
        if (option instanceof SourceOption) {
            addLiveOption(tag, (SourceOption) option, new Function<Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean input) {
                    return input;
                }
            });
        } else {
            // A plain Option cannot notify changes, so it is judged immediately here; later
            // changes in it are seen only when some other judgement runs.
            synchronized (this) {
                Option old = options.put(tag, option);
                if (old instanceof SourceOption) {
                    removeSource((SourceOption) old);
                }

                // 尝试执行一次judge
                judgeObserver.onChanged(option.isPassed());
            }
        }
    }

    /**
     * Detaches every SourceOption before clearing, so the judgement that follows runs on an empty
     * map and sets the value to false.
     */
    @MainThread
    public void clearOptions() {
        synchronized (this) {
            for (Option option : options.values()) {
                if (option instanceof SourceOption) {
                    removeSource((SourceOption)option);
                }
            }
            options.clear();
        }

        // 尝试执行一次judge
        judgeObserver.onChanged(false);
    }

    /**
     * 添加以一个option
     *
     * @param liveData {@link LiveData}
     * @param <I>      {@link LiveData}的数据类型
     * @param mapper   判定函数
     */
    @MainThread
    public <I> void addLiveOption(@NonNull String tag, @NonNull androidx.lifecycle.LiveData<I> liveData, @NonNull Function<I, Boolean> mapper) {
        // forced stays false, so this option fails until the LiveData emits and the mapper returns
        // true; a null mapper result also falls back to forced.
        SourceOption sourceOption = createSource(liveData, mapper);
        Option old;
        synchronized (this) {
            old = options.put(tag, sourceOption);
        }
        // The new source is added last, after the map swap, so any immediate callback from
        // addSource already finds it in the map.
        if (old instanceof SourceOption) {
            removeSource((SourceOption) old);
        }

        addSource(sourceOption, judgeObserver);
    }

    /**
     * 添加以一个option
     *
     * @param liveData {@link LiveData}
     * @param forced 若需要在对Option判断时，若Option尚无结果时的默认值
     * @param mapper   判定函数
     * @param <I>      {@link LiveData}的数据类型
     */
    @MainThread
    public <I> void addLiveOption(@NonNull String tag, @NonNull androidx.lifecycle.LiveData<I> liveData, boolean forced, @NonNull Function<I, Boolean> mapper) {
        SourceOption sourceOption = createSource(liveData, mapper);
        // forced is the result reported while the wrapped LiveData has produced no value or the
        // mapper returned null; forced true lets a condition that is not loaded yet count as
        // passed.
        sourceOption.forced = forced;
        Option old;
        synchronized (this) {
            old = options.put(tag, sourceOption);
        }
        if (old instanceof SourceOption) {
            removeSource((SourceOption) old);
        }

        addSource(sourceOption, judgeObserver);
    }

    /**
     * The returned SourceOption observes liveData only while it is itself observed, which happens
     * once it is a source of an active judgement; each value x becomes mapper.apply(x).
     */
    @NonNull
    private <X> SourceOption createSource(@NonNull androidx.lifecycle.LiveData<X> liveData, @NonNull Function<X, Boolean> mapper) {
        final SourceOption source = new SourceOption();
        source.addSource(liveData, new Observer<X>() {
            @Override
            public void onChanged(@Nullable X x) {
                source.setValue(mapper.apply(x));
            }
        });

        return source;
    }

    /**
     * Recomputes from the current option states without changing the LiveData value; unlike
     * judgeObserver, an empty map returns true because no failing option is found.
     */
    public boolean isPassed() {
        Map<String, Option> copy = null;
        synchronized (this) {
            copy = new HashMap<>(options);
        }
        Set<Map.Entry<String, Option>> entries = copy.entrySet();
        for (Map.Entry<String, Option> entry : entries) {
            Option option = entry.getValue();
            if (option == null || option.isPassed()) {
                continue;
            }
            if (LogModule.COMMON.d()) {
                LogModule.COMMON.e(tag, "MultiOptionJudgement#onChanged --> judge failed, because " + entry.getKey() + " is false!");
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onActive() {
        super.onActive();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
    }

    @Override
    public String toString() {
        return "MultiOptionJudgement{" +
                "value=" + getValue() +
                ", mOptionMap=" + options +
                "}";
    }

    /**
     * Does not force false: the argument is ignored, so this reruns the judgement on the current
     * options, and it must run on the main thread because it sets the value.
     */
    public void reset() {
        // 尝试执行一次judge
        judgeObserver.onChanged(false);
    }

    public interface Option {
        boolean isPassed();
    }

    /**
     * Holds the mapper's output for one LiveData; isPassed returns that value, or forced while the
     * value is null.
     */
    private static class SourceOption extends MediatorLiveData<Boolean> implements Option {
        boolean forced = false;

        @Override
        public boolean isPassed() {
            if(null == this.getValue()){
                return forced;
            }
            return getValue();
        }
    }
}
