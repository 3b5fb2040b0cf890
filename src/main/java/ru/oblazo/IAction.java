/*
 * Single-method callback that receives one value of type T.
 */
package ru.oblazo;

public interface IAction<T> {

    void action(T t);
}
