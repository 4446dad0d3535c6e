/*
 * Declares a function type called with a variable argument list, with its arity exposed through
 * FunctionBase.
 */
package app.function

import kotlin.jvm.internal.FunctionBase

/**
 * 代表一个以可变参数调用的函数
 */
@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    /**
     * 以可变参数调用此函数
     */
    public fun invokeVararg(vararg args: Any?): R

    override val arity: Int
}
