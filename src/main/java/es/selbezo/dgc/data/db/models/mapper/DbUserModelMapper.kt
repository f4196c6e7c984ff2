/*
 * Converts user records between the database model and the domain UserModel, copying each of the
 * six fields without changing its value.
 */
package es.selbezo.dgc.data.db.models.mapper

import es.selbezo.dgc.data.db.models.DbUserModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.mapper.Mapper

class DbUserModelMapper: Mapper<DbUserModel, UserModel> {

    override fun map(model: DbUserModel): UserModel {
        return model.let {
            UserModel(
                it.id,
                it.apellido,
                it.nombre,
                it.nif,
                it.tipo_acceso,
                it.referencia)
        }
    }

    override fun inverseMap(model: UserModel): DbUserModel {
        return model.let {
            // The first four arguments are positional and must keep the DbUserModel constructor
            // order. The last two are passed by name.
            DbUserModel(
                it.id,
                it.apellido,
                it.nombre,
                it.nif,
                tipo_acceso = it.tipo_acceso,
                referencia = it.referencia)
        }
    }

    override fun inverseMap(models: List<UserModel>): List<DbUserModel> {
        TODO("Not yet implemented")
    }
}
