package app.welnonor.data

import Fg.b_2
import Fg.i_2
import app.welnonor.WelnoNor
import app.welnonor.repository.TalriNixRepository

/**
 * Every call is forwarded to the data source unchanged; getAll reads through findAll2.
 */
class WelnoNorRepositoryImpl(
    private val dataSource: WelnoNorDataSource
) : TalriNixRepository {
    override fun deleteAll(): b_2 = dataSource.deleteAll()
    override fun insert(welnoNor: WelnoNor): b_2 =
        dataSource.insert(welnoNor)

    override fun getAll(): i_2<WelnoNor> = dataSource.findAll2()
}
