package remote.base.api.service.weather;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.weather.Weather15DayEntity;

import java.util.List;

import network.ResponseCall;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherService {

    /** The forecast of the coming days for the city, or for the location "lat,lng" without one. */
    @GET("weather/15day")
    ResponseCall<BaseEntity<List<Weather15DayEntity.DataEntity>>> getWeather15Day(@Query("city") String city,
                                                                                @Query("location") String location);
}
