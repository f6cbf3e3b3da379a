package com.github.torrerix.javatimes

import java.util.Date

/**
 * 수작업으로 Iterator를 상속받은 추상 클래스
 */
abstract class DateIterator<out T: Date>: Iterator<T> {

    /**
     * next() just delegates here, so subclasses implement only this and hasNext.
     */
    abstract fun nextDate(): T

    override fun next(): T = nextDate()

}
