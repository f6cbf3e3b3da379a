package ru.obrorio.flighttaxi.services.network.models.res

/**
 * @param id
 * Айдишник
 *
 * @param name
 * Название типа услуги
 *
 * @param title
 * Хэдер
 *
 * @param titleMain
 * Основной текст
 *
 * @param description
 * Описание
 *
 * @param endnotes
 * Примечание
 *
 * @param image
 * Ссылка на фотографию
 *
 * @param icon
 * Ссылка на иконку
 *
 * @param price
 * Цена
 * */
class Deal(
    val id: String,
    val name: String,
    val title: String,
    val titleMain: String,
    val description: String,
    val endnotes: String?,
    val image: String,
    val icon: String,
    val price: Price
)
