/*
 * Declares generic callback interfaces for passing code as values: Action variants return nothing
 * and Func variants return a result of type Tresult, with the digit giving the number of
 * arguments. Interfaces whose names end in E let invoke throw a checked Exception, so their
 * callers must catch or declare it. Util.incursive takes two Func1 instances as its loop test and
 * its step.
 */
package com.melvirex.util;

public class Method {

	///#region Action
	public static interface Action
	{
		void invoke();
	}

	/**
	 * Same shape as Action, but invoke may throw any checked exception.
	 */
	public static interface ActionE
	{
		void invoke() throws Exception;
	}

	public static interface Action1<T1>
	{
		void invoke(T1 arg);
	}

	public static interface Action1E<T1>
	{
		void invoke(T1 arg) throws Exception;
	}

	public static interface Action2<T1, T2>
	{
		void invoke(T1 arg1, T2 arg2);
	}

	public static interface Action3<T1, T2, T3>
	{
		void invoke(T1 arg1, T2 arg2, T3 arg3);
	}

	public static interface Action4<T1, T2, T3, T4>
	{
		void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4);
	}
	///#endregion

	///#region Func 常用委托
	public static interface Func<Tresult>
	{
		Tresult invoke();
	}

	/**
	 * Same shape as Func, but invoke may throw any checked exception.
	 */
	public static interface FuncE<Tresult>
	{
		Tresult invoke() throws Exception;
	}

	public static interface Func1<T1, Tresult>
	{
		Tresult invoke(T1 arg1);
	}

	public static interface Func1E<T1, Tresult>
	{
		Tresult invoke(T1 arg1) throws Exception;
	}

	public static interface Func2<T1, T2, Tresult>
	{
		Tresult invoke(T1 arg1, T2 arg2);
	}

	public static interface Func2E<T1, T2, Tresult>
	{
		Tresult invoke(T1 arg1, T2 arg2) throws Exception;
	}

	public static interface Func3<T1, T2, T3, Tresult>
	{
		Tresult invoke(T1 arg1, T2 arg2, T3 arg3);
	}

	public static interface Func3E<T1, T2, T3, Tresult>
	{
		Tresult invoke(T1 arg1, T2 arg2, T3 arg3) throws Exception;
	}

	public static interface Func4<T1, T2, T3, T4, Tresult>
	{
		Tresult invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4);
	}

	public static interface Func4E<T1, T2, T3, T4, Tresult>
	{
		Tresult invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4) throws Exception;
	}
	///#endregion
}
