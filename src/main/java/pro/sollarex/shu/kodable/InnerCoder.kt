package pro.sollarex.shu.kodable

import pro.sollarex.shu.coders.Coder

/**
 * Кодер-дешифратор данных, предпочтительно на основе Kodable
 */
internal interface InnerCoder<T> : Coder<T>, InnerDecoder<T>
